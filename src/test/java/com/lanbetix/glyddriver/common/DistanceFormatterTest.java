package com.lanbetix.glyddriver.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The travel time and distance texts shown on each charging-station row. */
public class DistanceFormatterTest {

    @Test
    public void durationSplitsIntoHoursOnlyPastAnHour() {
        assertEquals("60 mins", DistanceFormatter.formatDuration(60));
        assertEquals("2 Hrs 15 mins", DistanceFormatter.formatDuration(135));
        assertEquals("0 mins", DistanceFormatter.formatDuration(-5));
    }
}
