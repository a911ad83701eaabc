/*
 * Opened by Splash, by a finished sign-up and by skip; declares nothing.
 */
package com.tortenex.mobilearning;

import b.b.k.l;

public class Login_Activity extends l {
}
