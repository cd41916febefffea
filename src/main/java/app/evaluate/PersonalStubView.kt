package app.evaluate

import com.brivania.help_cat.base.ContextHolder

/**
 * A personal screen whose presenter calls nothing back (PersonalStubPresenter).
 */
interface PersonalStubView : ContextHolder
