/*
 * An AppOpenListener with no added behaviour, which the App Open manager hands to its dismiss
 * callback.
 */
package com.jalmebex.myapp;

public final class EmptyAppOpenListener implements MyFileApp.AppOpenListener {
}
