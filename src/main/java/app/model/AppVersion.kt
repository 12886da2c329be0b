/*
 * Models a semantic version with major, minor and patch numbers plus optional pre-release and
 * build suffix text. Ordering uses only the three numbers, so pre-release and suffix never affect
 * compareTo, though they still count toward data-class equality. The companion parses version
 * strings and reads the installed app's version name.
 */
package app.model

import android.content.Context
import android.content.pm.PackageManager

data class AppVersion(
  val major: Int = 0,
  val minor: Int = 0,
  val patch: Int = 0,
  val preRelease: String? = null,
  val suffix: String? = null
) : Comparable<AppVersion> {

  /**
   * バージョン番号のコア部分を表す文字列 (プレリリースコンポーネントやサフィックスを含まない) を取得します。
   */
  val coreString: String
    get() = listOf(major, minor, patch).joinToString(".")

  /** セマンティックバージョンを比較します。  */
  override fun compareTo(other: AppVersion): Int {
    // Checks major, minor and patch in that order and returns the first non-zero comparison. For
    // example, 1.2.3 against 1.3.0 stops at minor and gives a negative result. Equal cores give 0.
    return listOf(
      AppVersion::major,
      AppVersion::minor,
      AppVersion::patch
    ).firstNotNullOfOrNull {
      return@firstNotNullOfOrNull it.get(this).compareTo(it.get(other)).takeIf { result -> result!=0 }
    } ?: 0
  }

  companion object {
    /**
     * セマンティックバージョンを解析するための正規表現パターン。
     */
    private val VERSION_PATTERN = ("(0|[1-9]\\d*)\\.(0|[1-9]\\d*)\\.(0|[1-9]\\d*)" +
      "(?:-([\\dA-z\\-]+(?:\\.[\\dA-z\\-]+)*))?" +
      "(?:\\+([\\dA-z\\-]+(?:\\.[\\dA-z\\-]+)*))?").toRegex()

    /**
     * 現在のアプリのバージョン名を返します。
     * パッケージが見つからない場合は空の文字列を返します。
     */
    fun getCurrentVersionName(context: Context): String {
      return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
      } catch (e: PackageManager.NameNotFoundException) {
        ""
      }
    }

    /**
     * 指定されたセマンティックバージョンの文字列表現を解析します。一致しない場合は null を返します。
     */
    internal fun parse(contents: String?): AppVersion? {
      if (contents is String) {
        // matchEntire needs the whole string to match, so inputs such as "1.2" or " 1.2.3" return
        // null.
        val matchResult = VERSION_PATTERN.matchEntire(contents) ?: return null
        val capturedGroups = matchResult.groupValues
        return AppVersion(
          major = capturedGroups.getOrNull(1)?.toIntOrNull() ?: 0,
          minor = capturedGroups.getOrNull(2)?.toIntOrNull() ?: 0,
          patch = capturedGroups.getOrNull(3)?.toIntOrNull() ?: 0,
          preRelease = capturedGroups.getOrNull(4)?.takeIf(String::isNotEmpty),
          suffix = capturedGroups.getOrNull(5)?.takeIf(String::isNotEmpty)
        )
      }
      return null
    }
  }
}
