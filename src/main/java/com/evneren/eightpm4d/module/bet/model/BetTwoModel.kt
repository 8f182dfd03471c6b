/*
 * One bet-two entry: a fixed position and a value that may change or be null.
 */
package com.evneren.eightpm4d.module.bet.model

data class BetTwoModel(val position: Int, var value: String?)
