/*
 * Master settings holding Google login and register flags, a regular registration flag, languages,
 * currencies, and an optional date list that defaults to null.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class MasterDataCover(
    @JsonField("allow_google_login") val allowGoogleLogin: Boolean?,
    @JsonField("allow_google_register") val allowGoogleRegister: Boolean?,
    @JsonField("regular_register") val regularRegister: Boolean?,
    @JsonField("language") val language: ArrayList<HistoryMasterDataCover?>?,
    @JsonField("currency_list") val currencyList: ArrayList<Currency?>?,
    @JsonField("date_list") val dateList: ArrayList<String?>? = null,
)
