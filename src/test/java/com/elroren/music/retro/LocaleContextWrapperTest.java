/*
 * Checks that LocaleContextWrapper.wrap gives a context whose configuration and framework strings
 * follow the given locale.
 */
package com.elroren.music.retro;

import static org.junit.Assert.assertEquals;

import android.os.LocaleList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class LocaleContextWrapperTest extends AppTestBase {

    /**
     * Captured when JUnit builds the test instance, before wrap runs, so the After step can put
     * the default list back exactly as it was.
     */
    private final LocaleList defaults = LocaleList.getDefault();

    // wrap sets the process-wide default locales.
    @After
    public void restoreLocales() {
        LocaleList.setDefault(defaults);
    }

    @Test
    public void wrappedContextUsesLocale() {
        LocaleContextWrapper wrapped = LocaleContextWrapper.wrap(RuntimeEnvironment.getApplication(), Locale.FRANCE);
        assertEquals(Locale.FRANCE, wrapped.getResources().getConfiguration().getLocales().get(0));
        assertEquals("Annuler", wrapped.getString(android.R.string.cancel));
    }
}
