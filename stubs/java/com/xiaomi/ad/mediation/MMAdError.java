// Stand-in for Xiaomi MiMo mediation's MMAdError: a failed load or show (never made here).
package com.xiaomi.ad.mediation;

public class MMAdError {
}
