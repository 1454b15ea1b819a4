/*
 * Holds an update response: a numeric code, two message strings and an UpdateBeanData payload.
 */
package com.android.chetimes.housekeeper

class UpdateBean(
    var code: Int,

    var data: UpdateBeanData,

    var debugMessage: String,

    var message: String
)
