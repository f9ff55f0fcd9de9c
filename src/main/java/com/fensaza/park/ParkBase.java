/*
 * An empty subclass that adds nothing to StoragePaths.
 */
package com.fensaza.park;

import com.common.library.StoragePaths;

public class ParkBase extends StoragePaths {

}
