package net.telvelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/share/from: the uid of the user whose promo link installed the app.
 */
public class Promo {

    @SerializedName("promo")
    @Expose
    private String promo;

    public Promo(String promo) {
        this.promo = promo;
    }
}
