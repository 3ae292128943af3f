/*
 * Stand-in for Google Mobile Ads' AdRequest (Google Play services, served only as an AAR): a request
 * with nothing in it, built by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
