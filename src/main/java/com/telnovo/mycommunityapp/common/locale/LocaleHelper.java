package com.telnovo.mycommunityapp.common.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Gives a Context whose resources use a chosen language ("en", "hi"). The saved language is the
 * "localeCode" of the "MyPrefs" preferences, "en" when none is saved.
 */
public class LocaleHelper {

    private static final String PREFS = "MyPrefs";
    private static final String KEY = "localeCode";

    // Applies the language to the given context's resources and returns a context that uses it.
    public static Context setLocale(Context context, String language) {
        if (language == null) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static Context wrap(Context context, String language) {
        return setLocale(context, language);
    }

    public static Context createLocaleContext(Context context, String language) {
        return setLocale(context, language);
    }

    // Uses the saved language.
    public static Context onAttach(Context context) {
        return setLocale(context, getSavedLanguage(context));
    }

    public static Context wrapContext(Context context) {
        return onAttach(context);
    }

    private static String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY, "en");
    }
}
