package nl.telmelia.player.library.domain.common.enums

/**
 * Environment the player can be switched between
 */
enum class Environment {
  /**
   * The test environment
   */
  TEST,

  /**
   * The acceptance environment
   */
  ACC,

  /**
   * The production environment
   */
  PROD,
}
