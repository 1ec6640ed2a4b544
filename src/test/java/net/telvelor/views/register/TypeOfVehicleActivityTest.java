/*
 * One test runs a registered user without a vehicle from the splash screen to the vehicle-type
 * picker. It checks that confirming is refused before a choice is made, and that the grid mirrors
 * the backend's type list in names, icons and two columns. It checks that picking a type dims the
 * others, and that confirming stores the type and opens MainActivity on a cleared task.
 */
package net.telvelor.views.register;

import static net.telvelor.views.register.PhoneRegisterActivityTest.next;
import static net.telvelor.views.register.PhoneRegisterActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.DataHolder;
import net.telvelor.views.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class TypeOfVehicleActivityTest extends BackendTest {

    @Test
    public void pickedTypeIsAddedAndMainOpensOnACleanStack() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, null);
        login(phone, user[0]);
        TypeOfVehicleActivity a = (TypeOfVehicleActivity) start(null);
        click(a.btnBtn);
        // A tap before any choice shows the select-vehicle prompt.
        assertEquals(a.getString(R.string.selecet_vehicle), ShadowToast.getTextOfLatestToast());
        // The same list is fetched straight from the backend so the grid can be compared with it.
        JsonArray types = call("vehicle/getTypes", null, user[1]).getAsJsonArray();
        // Waits until more than two cells are bound, since later taps use child 2.
        waitFor(() -> a.rvVehicles.getChildCount() > 2);
        assertEquals(types.size(), a.rvVehicles.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) a.rvVehicles.getLayoutManager()).getSpanCount());
        // Only bound children are checked, and child i is compared with type i because the grid
        // starts at the top.
        for (int i = 0; i < a.rvVehicles.getChildCount(); i++) {
            View cell = a.rvVehicles.getChildAt(i);
            JsonObject type = types.get(i).getAsJsonObject();
            assertEquals(type.get("name").getAsString(), ((TextView) cell.findViewById(R.id.tvVehicleName)).getText());
            // The icon is checked through the image request stored as a view tag, reading its
            // model field by reflection.
            Object load = cell.findViewById(R.id.ivPicture).getTag(R.id.glide_custom_view_target_tag);
            assertEquals(type.get("icon").getAsString(), ReflectionHelpers.getField(load, "model"));
        }
        assertFalse(a.btnBtn.isEnabled());
        click(a.rvVehicles.getChildAt(0));
        click(a.rvVehicles.getChildAt(2));
        waitFor(() -> true);
        for (int i = 0; i < a.rvVehicles.getChildCount(); i++) {
            // After tapping child 0 and then child 2, only child 2 is fully opaque and the rest
            // are at half alpha, so a new choice replaces the old one rather than adding to it.
            assertEquals(i == 2 ? 1f : 0.5f, a.rvVehicles.getChildAt(i).findViewById(R.id.ivPicture).getAlpha(), 0);
        }
        assertTrue(a.btnBtn.isEnabled());
        click(a.btnBtn);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The intent is only peeked, so next can still take it and launch MainActivity.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(next() instanceof MainActivity);
        // The stored type is the id of the third entry, the one picked.
        assertEquals(types.get(2).getAsJsonObject().get("id").getAsInt(),
                DataHolder.getInstance().getLoginUserResponse().getVehicle().getVehicleType().getId());
    }
}
