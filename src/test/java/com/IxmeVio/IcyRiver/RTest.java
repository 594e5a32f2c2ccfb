/*
 * Checks under Robolectric that the generated resource table matches the packaged app: its label,
 * icon and theme, that each constant names itself, window flags of three themes, and ads attribute
 * parsing. All tests read through the one shared application context.
 */
package com.IxmeVio.IcyRiver;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void manifest() {
        var info = app.getApplicationInfo();
        assertEquals("Program", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void ids() throws Exception {
        for (var type : R.class.getClasses()) {
            // Styleable fields hold int arrays and index positions rather than resource ids, so
            // they cannot be resolved by name.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                // Field names use underscores where resource names have dots, e.g. style
                // UnityThemeSelector.Translucent is field UnityThemeSelector_Translucent.
                String name = app.getResources().getResourceName(field.getInt(null)).replace('.', '_');
                assertTrue(name.endsWith(":" + type.getSimpleName() + "/" + field.getName()));
            }
        }
    }

    boolean flag(int style, int attr) {
        // Resolves the attribute from the given style alone, with no attribute set; an unset
        // attribute reads as false.
        return app.obtainStyledAttributes(null, new int[] {attr}, 0, style).getBoolean(0, false);
    }

    @Test
    public void themes() {
        int main = R.style.UnityThemeSelector;
        assertTrue(flag(main, windowFullscreen) && flag(main, windowNoTitle) && !flag(main, windowIsTranslucent));
        assertTrue(flag(R.style.UnityThemeSelector_Translucent, windowIsTranslucent) && flag(R.style.Theme_IAPTheme, windowIsTranslucent));
    }

    @Test
    public void adsAttrs() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        // Only adUnitId was supplied, so adSize must report no value.
        assertFalse(a.hasValue(R.styleable.AdsAttrs_adSize));
    }
}
