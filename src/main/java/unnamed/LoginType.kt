/*
 * A fixed set of five login types; ordinals run from 0 for HOME to 4 for LIVECHAT.
 */
package unnamed

enum class LoginType { HOME, JOIN_NOW, LOGIN, REFERRAL, LIVECHAT }
