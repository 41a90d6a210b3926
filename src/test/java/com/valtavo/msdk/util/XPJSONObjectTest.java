/*
 * Checks the defaulting getters of XPJSONObject on small JSON texts.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XPJSONObjectTest {

    @Test
    public void defaultsForMissingOrEmptyValues() throws Exception {
        XPJSONObject object = new XPJSONObject("{\"a\":\"1\",\"b\":\"\",\"n\":2}");
        assertEquals("1", object.getStringDef("a"));
        assertEquals("", object.getStringDef("b"));
        assertEquals("x", object.getStringDef("missing", "x"));
        // A number comes back in its string form.
        assertEquals("2", object.getStringDef("n"));
    }

    @Test
    public void comparedValueOnlyWhenTheKeyMatches() throws Exception {
        XPJSONObject object = new XPJSONObject("{\"type\":\"1\",\"url\":\"u\",\"empty\":\"\"}");
        // The url value is given only while the type value equals "1".
        assertEquals("u", object.getCompareStringDef("type", "url", "1"));
        // On a mismatch the default is "".
        assertEquals("", object.getCompareStringDef("type", "url", "2"));
        // A matching key whose value is empty still falls back to the default given.
        assertEquals("d", object.getCompareStringDef("type", "empty", "1", "d"));
        // A missing compare key also gives the default.
        assertEquals("d", object.getCompareStringDef("none", "url", "1", "d"));
    }
}
