package app.ads.viewmodel

/** The teaser part, as the app's module list knows it. */
interface TeaserFeature
