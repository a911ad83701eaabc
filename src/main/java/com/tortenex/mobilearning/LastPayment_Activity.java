/*
 * The screen that the withdraw screen's lastpayment opens; declares nothing itself.
 */
package com.tortenex.mobilearning;

import b.b.k.l;

public class LastPayment_Activity extends l {
}
