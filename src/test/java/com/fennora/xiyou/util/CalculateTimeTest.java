package com.fennora.xiyou.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in window that the "to sign in" tab rests on: two hours either side of the start. */
@RunWith(RobolectricTestRunner.class)
public class CalculateTimeTest {

    @Test
    public void signInIsOpenOnlyWithinTwoHoursOfTheStart() {
        int now = (int) (System.currentTimeMillis() / 1000);
        assertTrue(CalculateTime.compareTime(now + 7000));
        assertTrue(CalculateTime.compareTime(now - 7000));
        assertFalse(CalculateTime.compareTime(now + 7400));
        assertFalse(CalculateTime.compareTime(now - 7400));
    }
}
