/*
 * Abstract fragment base that joins Fragment with the RequiresProfileLinkFragment contract and
 * adds no behavior of its own.
 */
package de.fenvatec.oneapp.oneapp.author.ui

import androidx.fragment.app.Fragment
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment

public abstract class AuthorFragment : Fragment(),
    RequiresProfileLinkFragment
