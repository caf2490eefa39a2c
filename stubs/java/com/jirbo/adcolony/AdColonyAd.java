// Stand-in for the AdColony SDK's ad (an ad service).
package com.jirbo.adcolony;

public class AdColonyAd {
}
