package entity

/** The onboarding pages whose images the image factory gives. */
enum class ImageResType { WELCOME, CURRENT, PUSH, RECOMMENDATION, BOOKMARK, Login }
