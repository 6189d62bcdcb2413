// Plain stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad, with only what this app calls.
package com.facebook.ads;

public interface Ad {
}
