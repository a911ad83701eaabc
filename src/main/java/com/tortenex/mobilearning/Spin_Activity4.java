/*
 * Opened by the fourth spin button when stage "D" is due.
 */
package com.tortenex.mobilearning;

import b.b.k.l;

public class Spin_Activity4 extends l {
}
