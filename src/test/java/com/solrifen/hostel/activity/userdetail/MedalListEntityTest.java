/*
 * Checks that MedalListEntity.getMedalList reads only the named array, one entity per element. A
 * url that is missing or null reads as an empty string, and a missing array throws JSONException.
 */
package com.solrifen.hostel.activity.userdetail;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class MedalListEntityTest {

	@Test
	public void readsMedalsOfNamedArrayWithMissingFieldsEmpty() throws JSONException {
		// The "other" array is there to show that arrays under other names are ignored.
		JSONObject reply = new JSONObject("{\"medals\":[{\"url\":\"u1\"},{\"url\":null},{}],\"other\":[{\"url\":\"x\"}]}");
		List<MedalListEntity> medals = new MedalListEntity().getMedalList(reply, "medals");
		assertEquals(3, medals.size());
		assertEquals("u1", medals.get(0).getUrl());
		assertEquals("", medals.get(1).getUrl());
		assertEquals("", medals.get(2).getUrl());
	}

	@Test(expected = JSONException.class)
	public void absentArrayIsAnError() throws JSONException {
		new MedalListEntity().getMedalList(new JSONObject("{}"), "medals");
	}
}
