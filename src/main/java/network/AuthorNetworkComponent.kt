package network

import app.menu2.ContentMenuFlow

interface AuthorNetworkComponent {
  fun AuthorRepository(): ContentMenuFlow
}
