package net.duohuo.magapp.wjdaily.ui.circle

/**
 * One face (emoticon) of the comment text: the marker typed in the text and the image url that
 * replaces it.
 */
class ChatToolDto(var pre: String, var domain: String)
