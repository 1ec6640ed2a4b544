/*
 * Normalizes phone numbers with libphonenumber. validate parses a number by ISO region or, when
 * the region is empty, by numeric country calling code, and returns only the digits after the
 * calling code, or null. getPhoneNumberWithRegion puts "+" and the region's calling code back in
 * front.
 */
package net.telvelor.misc;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import static com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164;

public class PhoneValidator {
    public static String validate(String codeCountry, String phone, String regionCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber;
            // An empty region falls back to codeCountry; a null region throws here, is caught, and
            // gives null.
            if (!regionCode.equalsIgnoreCase(""))
                phoneNumber = phoneUtil.parse(phone, regionCode.toUpperCase());
            else
                phoneNumber = phoneUtil.parse(phone, phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(codeCountry)));
            if (phoneUtil.isValidNumber(phoneNumber))
                if (!regionCode.equalsIgnoreCase(""))
                    return phoneUtil.format(phoneNumber, E164).replace("+" + getNumberCode(regionCode.toUpperCase()), "");
                else
                    return phoneUtil.format(phoneNumber, E164).replace("+" + codeCountry, "");
            else
                return null;
        } catch (Exception ignored) { }
        return null;
    }

    public static String getNumberCode(String regionCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Unknown regions yield "0".
        return String.valueOf(phoneUtil.getCountryCodeForRegion(regionCode.toUpperCase()));
    }

    public static String getExampleNumber(String regionCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.format(phoneUtil.getExampleNumberForType(regionCode.toUpperCase(), PhoneNumberUtil.PhoneNumberType.MOBILE), E164);
    }

    public static String getPhoneNumberWithRegion(String numberCode, String phone, String region) {
        String number = validate(numberCode, phone, region);
        return number == null ? null : "+" + getNumberCode(region) + number;
    }
}
