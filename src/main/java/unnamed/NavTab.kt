/*
 * Two tab constants: HOME with ordinal 0 and LIVECHAT with ordinal 1.
 */
package unnamed

enum class NavTab { HOME, LIVECHAT }
