package app.navigation2

/** A feature module's marker, bound in its Koin module. */
interface AppModuleContract
