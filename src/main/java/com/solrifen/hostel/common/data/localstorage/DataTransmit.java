/*
 * Callback interface through which a Serializable payload and an int code identifying the result
 * are handed back to the caller.
 */
package com.solrifen.hostel.common.data.localstorage;

import java.io.Serializable;

public interface DataTransmit {

	public void DataTransmitResponse(Serializable jsonObject, int what);
}
