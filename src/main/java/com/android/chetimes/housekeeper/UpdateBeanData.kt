/*
 * Holds update details: whether an update is needed, latest version, download URL, description and
 * upgrade type.
 */
package com.android.chetimes.housekeeper

class UpdateBeanData(
    var description: String,

    var downloadUrl: String,

    var latestVersion: String,

    var needUpdate: Boolean,

    var upgradeType: Int
)
