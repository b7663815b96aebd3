// Stand-in for the Facebook Audience Network SDK: no ads are served.
package com.facebook.ads;

/**
 * Declares nothing here; the SDK's Ad declares methods such as destroy.
 */
public interface Ad {
}
