/*
 * Checks that NowPlayingScreen has 17 values and that each one maps, in
 * NowPlayingScreenSwitchMap's array indexed by ordinal, to its ordinal plus one: 1 for the first
 * constant through 17 for the last.
 */
package com.elroren.music.retro.activities.base;

import static org.junit.Assert.assertEquals;

import com.elroren.music.retro.AppTestBase;
import com.elroren.music.ss.s21.fragments.NowPlayingScreen;

import org.junit.Test;

public class NowPlayingScreenSwitchMapTest extends AppTestBase {

    @Test
    public void eachScreenMapsToItsNumber() {
        NowPlayingScreen[] screens = NowPlayingScreen.values();
        assertEquals(17, screens.length);
        for (NowPlayingScreen screen : screens) {
            assertEquals(screen.name(), screen.ordinal() + 1,
                    NowPlayingScreenSwitchMap.$SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[screen.ordinal()]);
        }
    }
}
