/*
 * Parcelable push configuration carrying only a product code, so it can be put into an Intent
 * extra for the push service.
 */
package org.elderen.push.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送配置
 */
public class Configurations implements Parcelable {

	public String mProductCode;

	public Configurations(String productCode) {
		mProductCode = productCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The only value written; createFromParcel reads it back in the same order, so any added
		// field must be written and read in matching order.
		dest.writeString(mProductCode);
	}

	public static final Parcelable.Creator<Configurations> CREATOR = new Parcelable.Creator<Configurations>() {
		@Override
		public Configurations createFromParcel(Parcel source) {
			return new Configurations(source.readString());
		}

		@Override
		public Configurations[] newArray(int size) {
			return new Configurations[size];
		}
	};
}
