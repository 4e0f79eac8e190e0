/*
 * Translates each NowPlayingScreen constant into a fixed case number from 1 to 17, held in an
 * array indexed by the constant's ordinal. A switch can then branch on table[screen.ordinal()]
 * with numeric labels. Those labels stay valid when the enum's constants are reordered, because
 * the table is filled from the constants themselves when the class is first loaded.
 */
package com.elroren.music.retro.activities.base;

import com.elroren.music.ss.s21.fragments.NowPlayingScreen;

public final class NowPlayingScreenSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index; any constant not
     * assigned below keeps the default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen = new int[NowPlayingScreen.values().length];


    static {
        // Case numbers follow the order of these lines, not enum order: if Blur had ordinal 4,
        // entry 4 would hold 1.
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Blur.ordinal()] = 1;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Adaptive.ordinal()] = 2;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Normal.ordinal()] = 3;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Card.ordinal()] = 4;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.BlurCard.ordinal()] = 5;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Fit.ordinal()] = 6;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Flat.ordinal()] = 7;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Full.ordinal()] = 8;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Plain.ordinal()] = 9;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Simple.ordinal()] = 10;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Material.ordinal()] = 11;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Color.ordinal()] = 12;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Gradient.ordinal()] = 13;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Tiny.ordinal()] = 14;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Peak.ordinal()] = 15;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Circle.ordinal()] = 16;
        $SwitchMap$com$elroren$music$ss$s21$fragments$NowPlayingScreen[NowPlayingScreen.Classic.ordinal()] = 17;
    }
}
