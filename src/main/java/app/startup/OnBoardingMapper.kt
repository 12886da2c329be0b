package app.startup

import author.factory.AuthorComponentFactory

/**
 * Gives the onboarding screens their images; OnboardingRepository.Config hands it to the onboarding module.
 */
interface OnBoardingMapper : AuthorComponentFactory
