/*
 * formatSeconds(65_432) gives "05.43": a time past a minute still ends in two digits of
 * hundredths.
 */
package br.com.brarara.fisherman.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringFormatUtilsTest {

    @Test
    public void aTimeOfAMinuteOrMoreKeepsTwoDigitsOfHundredths() {
        assertEquals("05.43", StringFormatUtils.formatSeconds(65_432));
    }
}
