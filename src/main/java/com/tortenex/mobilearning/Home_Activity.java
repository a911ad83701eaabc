/*
 * A screen that Splash opens for a logged-in user; declares nothing itself.
 */
package com.tortenex.mobilearning;

import b.b.k.l;

public class Home_Activity extends l {
}
