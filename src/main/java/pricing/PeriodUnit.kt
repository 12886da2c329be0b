package pricing

/** The unit of a billing period (Play Billing's ISO 8601 period, a week counted as 7 days). */
enum class PeriodUnit { Day, Month, Year }
