/*
 * Id and name pair, used for MasterDataCover's language list.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class HistoryMasterDataCover(@JsonField("id") val id: String?, @JsonField("name") val name: String?)
