/*
 * Each class passes ApplicationViewModelFactory a lambda that builds one quick guide view model,
 * and the base runs it on every create call whatever class is requested. Most factories capture
 * only the Application. Three also capture a DeviceSubType, which stays fixed for the factory's
 * lifetime and goes to every model it builds.
 */
package app.viewmodel2

import android.app.Application
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.more.quickguide.headphones.QuickGuideHeadphonesViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m.QuickGuideAmyMViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s.QuickGuideAmySContent
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii.QuickGuideEmbertonIIContent
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan.QuickGuideGahanViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy.QuickGuideIggyViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett.QuickGuideJettViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox.QuickGuideLennoxViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon.QuickGuideMoonViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks.NicksQuickGuideViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina.NinaQuickGuideViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy.OzzyQuickGuideViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant.PlantQuickGuideViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn.QuickGuideRobynItems
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy.QuickGuideSammyItems
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon.SaxonQuickGuideItems
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith.SmithQuickGuideItems
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner.QuickGuideTurnerViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler.QuickGuideTylerViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters.QuickGuideWatersViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts.QuickGuideWattsViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley.QuickGuideWembleyViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.speakers.QuickGuideSpeakersModule

// The quick guides' factories: each builds the one view model its screen asks for.

class SpeakersQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideSpeakersModule.QuickGuideSpeakersViewModel(app) })

/**
 * Model of the headphones quick guide list; takes only the Application.
 */
class HeadphonesQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideHeadphonesViewModels.QuickGuideHeadphonesViewModel(app) })

/**
 * deviceSubType is captured once, so a screen for another sub type needs a new factory.
 */
class JoplinQuickGuideFactory(app: Application, deviceSubType: DeviceSubType) :
    ApplicationViewModelFactory({ QuickGuideJoplinViewModels.QuickGuideJoplinViewModel(app, deviceSubType) })

/**
 * Same pattern as Joplin: the captured sub type reaches every Tyler model built.
 */
class TylerQuickGuideFactory(app: Application, deviceSubType: DeviceSubType) :
    ApplicationViewModelFactory({ QuickGuideTylerViewModels.QuickGuideTylerViewModel(app, deviceSubType) })

/**
 * The model class is NicksViewModel, not QuickGuideNicksViewModel; the sub type passes through
 * unchanged.
 */
class NicksQuickGuideFactory(app: Application, deviceSubType: DeviceSubType) :
    ApplicationViewModelFactory({ NicksQuickGuideViewModels.NicksViewModel(app, deviceSubType) })

/**
 * Takes the Application only; no device sub type reaches this model.
 */
class AmyMQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideAmyMViewModels.QuickGuideAmyMViewModel(app) })

/**
 * The view model is nested in QuickGuideAmySContent, not in a ViewModels holder.
 */
class AmySQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideAmySContent.QuickGuideAmySViewModel(app) })

/**
 * The view model is nested in QuickGuideEmbertonIIContent; note that the factory name is spelled
 * Embertonii.
 */
class EmbertoniiQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideEmbertonIIContent.QuickGuideEmbertonIIViewModel(app) })

/**
 * Application-only factory for the Iggy guide.
 */
class IggyQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideIggyViewModels.QuickGuideIggyViewModel(app) })

/**
 * Builds the Lennox model from the Application alone.
 */
class LennoxQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideLennoxViewModels.QuickGuideLennoxViewModel(app) })

/**
 * The model class is NinaViewModel, inside NinaQuickGuideViewModels.
 */
class NinaQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ NinaQuickGuideViewModels.NinaViewModel(app) })

/**
 * The view model is nested in QuickGuideRobynItems.
 */
class RobynQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideRobynItems.QuickGuideRobynViewModel(app) })

/**
 * The view model is nested in SmithQuickGuideItems; takes the Application only.
 */
class SmithQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ SmithQuickGuideItems.SmithQuickGuideViewModel(app) })

/**
 * Builds a fresh Turner model on each create call.
 */
class TurnerQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideTurnerViewModels.QuickGuideTurnerViewModel(app) })

/**
 * Builds the Wembley model; no device sub type is passed.
 */
class WembleyQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideWembleyViewModels.QuickGuideWembleyViewModel(app) })

/**
 * The model class is OzzyViewModel, inside OzzyQuickGuideViewModels.
 */
class OzzyQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ OzzyQuickGuideViewModels.OzzyViewModel(app) })

/**
 * The view model is nested in SaxonQuickGuideItems.
 */
class SaxonQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ SaxonQuickGuideItems.SaxonQuickGuideViewModel(app) })

/**
 * The view model is nested in QuickGuideSammyItems.
 */
class SammyQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideSammyItems.QuickGuideSammyViewModel(app) })

/**
 * Builds the Jett model from the Application alone.
 */
class JettQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideJettViewModels.QuickGuideJettViewModel(app) })

/**
 * Builds the Gahan model from the Application alone.
 */
class GahanQuickGuideViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideGahanViewModels.QuickGuideGahanViewModel(app) })

/**
 * Builds the Moon model; each create call returns a new instance.
 */
class MoonQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideMoonViewModels.QuickGuideMoonViewModel(app) })

/**
 * The model class is PlantViewModel, without the QuickGuide prefix.
 */
class PlantQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ PlantQuickGuideViewModels.PlantViewModel(app) })

/**
 * Builds the Watts model from the Application alone.
 */
class WattsQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideWattsViewModels.QuickGuideWattsViewModel(app) })

/**
 * Builds the Waters model, the last of the Application-only factories.
 */
class WatersQuickGuideFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideWatersViewModels.QuickGuideWatersViewModel(app) })
