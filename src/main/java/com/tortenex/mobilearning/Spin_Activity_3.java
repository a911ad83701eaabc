/*
 * Adds no fields or methods to what it inherits from l.
 */
package com.tortenex.mobilearning;

import b.b.k.l;

public class Spin_Activity_3 extends l {
}
