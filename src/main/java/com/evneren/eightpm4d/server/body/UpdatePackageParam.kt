/*
 * Request body that selects a package by id; packageId starts null.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class UpdatePackageParam {
    @JsonField("package_id") var packageId: String? = null
}
