package net.duohuo.magapp.wjdaily

/**
 * Hides the middle four digits of an 11-digit phone number inside the text ("138****5678");
 * null becomes "".
 */
fun maskedText(text: String?): String = text?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2") ?: ""
