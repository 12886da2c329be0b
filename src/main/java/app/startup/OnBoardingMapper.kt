package app.startup

/**
 * Gives the onboarding screens their images; OnboardingRepository.Config hands it to the onboarding module.
 * It has no members yet: nothing in the build asks it for an image so far.
 */
interface OnBoardingMapper
