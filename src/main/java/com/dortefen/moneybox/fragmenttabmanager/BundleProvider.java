/*
 * Declares a single-method contract for objects that hand out an Android Bundle on request.
 */
package com.dortefen.moneybox.fragmenttabmanager;

import android.os.Bundle;

public interface BundleProvider {
    public Bundle getBundle();
}
