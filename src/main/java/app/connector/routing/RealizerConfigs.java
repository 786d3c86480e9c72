package app.connector.routing;

import app.connector.routing.sizing.SizeConstraints;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Contains a bundle of named realizer configurations.
 */
public final class RealizerConfigs
{
	/**
	 * Returned by getDefaultConfig but never put into configs, so looking up "DEFAULT" by name
	 * fails unless a config with that name is registered.
	 */
	private final RealizerConfig defaultConfig;

	Map configs;

	Set configNames;

	/**
	 * Creates a new instance.
	 */
	private RealizerConfigs()
	{
		super();

		defaultConfig = new RealizerConfig ( "DEFAULT" );
		configs = new HashMap ();
		// This is a live read-only view of the key set, so later registerConfig and removeConfig
		// calls show up in sets already handed out.
		configNames = Collections.unmodifiableSet ( configs.keySet () );
	}

	/**
	 * Creates a new, empty Map instance that can be filled with configuration entities
	 * and then passed to {@link #registerConfig}.
	 *
	 * @return a newly created Map instance.
	 *
	 * @see #registerConfig(String, Map)
	 */
	public Map newConfigMap ()
	{
		return new HashMap ();
	}

	/**
	 * Creates a new configuration using the given map.
	 *
	 * <p>
	 * The values in the map are instances of the following classes:
	 * </p>
	 *
	 * <ul>
	 * 		<li> {@link ShapePainter} </li>
	 * 		<li> {@link HitTest} </li>
	 * 		<li> {@link OutlineIntersection} </li>
	 * 		<li> {@link HandlePainter} </li>
	 * 		<li> {@link HandleHitTest} </li>
	 * 		<li> {@link BoundsCalculator} </li>
	 * 		<li> {@link DataHandler} </li>
	 * 		<li> {@link LayerHandler} </li>
	 * 		<li> {@link ResizeHandler} </li>
	 * 		<li> {@link PortCandidates} </li>
	 * 		<li> {@link EditorProvider} </li>
	 * 		<li> {@link SizeConstraints} </li>
	 * 		<li> {@link LabelHandler} </li>
	 * 		<li> {@link ConfigListener} </li>
	 * 		<li> {@link TooltipProvider} </li>
	 * 		<li> {@link SelectionPainter} </li>
	 * 		<li> {@link StyleHandler} </li>
	 * </ul>
	 *
	 * The {@link Class} instances of these classes are used as keys in the map.
	 *
	 * @param name a String instance representing the name of the configuration to
	 * be created.
	 * @param config a Map instance holding the configuration entities, their classes as keys and
	 * entity instances as values.
	 *
	 * @see #newConfigMap()
	 */
	public void registerConfig ( final String name, final Map config )
	{
		// The map is read once into a new RealizerConfig, so later changes to the map do not reach
		// the registered config.
		// Registering an existing name replaces the entry. Realizers that hold the old instance
		// keep it until applyConfig is called again.
		this.configs.put ( name, createConfig ( name, config ) );
	}

	/**
	 * Retrieves the configuration entity object associated with the specified configuration name
	 * and the given {@link Class configClass}.
	 *
	 * <p>
	 * The value of <code>configClass</code> should be one of the classes that are specified for
	 * {@link #registerConfig}.
	 * </p>
	 *
	 * @param configName a String instance representing the name of the configuration to be used.
	 * @param configClass a Class instance representing the configuration entity class.
	 *
	 * @return an instance of the class described by <code>configClass</code>, or <code>null</code>
	 * if no such configuration exists or the class is not one of the configuration entity classes.
	 */
	public Object getConfigValue ( final String configName, final Class configClass )
	{
		final RealizerConfig config = (RealizerConfig) this.configs.get ( configName );

		if ( config == null )
			return null;

		// Keys are matched by Class identity, so a subclass or implementing class passed as
		// configClass yields null, not the entity.
		if ( configClass == ShapePainter.class )

			return config.shapePainter;

		else if ( configClass == HitTest.class )

			return config.hitTest;

		else if ( configClass == OutlineIntersection.class )

			return config.outlineIntersection;

		else if ( configClass == HandlePainter.class )

			return config.handlePainter;

		else if ( configClass == HandleHitTest.class )

			return config.handleHitTest;

		else if ( configClass == BoundsCalculator.class )

			return config.boundsCalculator;

		else if ( configClass == DataHandler.class )

			return config.dataHandler;

		else if ( configClass == LayerHandler.class )

			return config.layerHandler;

		else if ( configClass == ResizeHandler.class )

			return config.resizeHandler;

		else if ( configClass == PortCandidates.class )

			return config.portCandidates;

		else if ( configClass == EditorProvider.class )

			return config.editorProvider;

		else if ( configClass == SizeConstraints.class )

			return config.sizeConstraints;

		else if ( configClass == LabelHandler.class )

			return config.labelHandler;

		else if ( configClass == ConfigListener.class )

			return config.configListener;

		else if ( configClass == TooltipProvider.class )

			return config.tooltipProvider;

		else if ( configClass == SelectionPainter.class )

			return config.selectionPainter;

		else if ( configClass == StyleHandler.class )

			return config.styleHandler;

		return null;
	}

	/**
	 * Returns the default RealizerConfig instance of this bundle.
	 *
	 * @return this instance's default RealizerConfig instance.
	 */
	RealizerConfig getDefaultConfig ()
	{
		return (this.defaultConfig);
	}

	/**
	 * Returns the RealizerConfig instance that is associated with the given
	 * name.
	 *
	 * @param configName name of the configuration to be retrieved.
	 * @return a RealizerConfig instance belonging to the specified name.
	 * @throws IllegalArgumentException if no such configuration exists for the
	 * given name.
	 */
	RealizerConfig getConfig ( final String configName )
	{
		final RealizerConfig ret = (RealizerConfig) this.configs.get ( configName );

		if ( ret == null )
		{
			// Callers such as applyConfig rely on this exception instead of a null check.
			throw new IllegalArgumentException ( "Given configuration" +
			                                     " for GenericNodeRealizer does not exist: \"" + configName + "\"" );
		}

		return (ret);
	}

	/**
	 * Applies the configuration of the given configName to the specified
	 * ConfigurableNodeRealizer instance.
	 *
	 * @param realizer the realizer of which the internal state needs an update.
	 * @param configName name of the configuration to be applied.
	 * @throws IllegalArgumentException if no such configuration exists for the
	 * given configName.
	 */
	public void applyConfig ( final ConfigurableNodeRealizer realizer, final String configName )
	{
		final RealizerConfig config = this.getConfig ( configName );

		// Identity check: reapplying the same instance skips the refresh. A re-registered name is
		// a new instance, so applying it refreshes the node.
		if ( realizer.config != config )
		{
			realizer.config = config;
			RealizerConfigs.refreshNode ( realizer );
		}
	}

	/**
	 * Returns a read-only set of all the configuration names contained in this bundle.
	 *
	 * @return the set of configuration names
	 */
	public Set getConfigNames ()
	{
		return (this.configNames);
	}

	/**
	 * Removes the specified configName from the registered
	 * configurations of this bundle. Realizers that already use that
	 * configuration are not affected, i.e. they
	 * will still keep the configuration until it is explicitly changed.
	 *
	 * @param configName the name of the configuration to be deleted.
	 */
	public void removeConfig ( final String configName )
	{
		this.configs.remove ( configName );
	}

	/**
	 * Triggers a re-calculation of the node's internal information caches.
	 *
	 * <p>
	 * This is done by calling the configuration's {@link ConfigListener} instance's
	 * {@link ConfigListener#configApplied(ConfigurableNodeRealizer)} method, subsequently
	 * {@link ConfigurableNodeRealizer#updateCaches()} and finally {@link ConfigurableNodeRealizer#repaint()}.
	 * </p>
	 */
	static void refreshNode ( final ConfigurableNodeRealizer element )
	{
		// The listener runs before updateCaches so any state it changes is covered by the
		// recomputed caches. repaint runs last so it draws the updated caches.
		final ConfigListener model = element.config.configListener;

		if ( model != null )
		{
			model.configApplied ( element );
		}

		element.updateCaches ();
		element.repaint ();
	}

	/**
	 * Creates a configuration from the given map, assigns it to the node
	 * and refreshes the node.
	 */
	static void applyNewConfig ( final ConfigurableNodeRealizer element,
	                             final String configName,
	                             final Map config )
	{
		// This config is never put into a bundle, so it cannot be looked up by name or shared
		// through applyConfig.
		element.config = RealizerConfigs.createConfig ( configName, config );

		RealizerConfigs.refreshNode ( element );
	}

	/**
	 * Creates a new RealizerConfig instance based on the given map of
	 * configuration entity class to configuration entity object.
	 *
	 * @param config map of configuration entity class to configuration entity object.
	 */
	private static RealizerConfig createConfig ( final String cfgName, final Map config )
	{
		final RealizerConfig ret = new RealizerConfig ( cfgName );

		// Entities missing from the map become null fields. A value of the wrong type throws
		// ClassCastException here, before anything is registered.
		ret.shapePainter = (ShapePainter) config.get ( ShapePainter.class );
		ret.hitTest = (HitTest) config.get ( HitTest.class );
		ret.outlineIntersection = (OutlineIntersection) config.get ( OutlineIntersection.class );
		ret.handlePainter = (HandlePainter) config.get ( HandlePainter.class );
		ret.handleHitTest = (HandleHitTest) config.get ( HandleHitTest.class );
		ret.boundsCalculator = (BoundsCalculator) config.get ( BoundsCalculator.class );
		ret.dataHandler = (DataHandler) config.get ( DataHandler.class );
		ret.layerHandler = (LayerHandler) config.get ( LayerHandler.class );
		ret.resizeHandler = (ResizeHandler) config.get ( ResizeHandler.class );
		ret.portCandidates = (PortCandidates) config.get ( PortCandidates.class );
		ret.editorProvider = (EditorProvider) config.get ( EditorProvider.class );
		ret.sizeConstraints = (SizeConstraints) config.get ( SizeConstraints.class );
		ret.labelHandler = (LabelHandler) config.get ( LabelHandler.class );
		ret.configListener = (ConfigListener) config.get ( ConfigListener.class );
		ret.tooltipProvider = (TooltipProvider) config.get ( TooltipProvider.class );
		ret.selectionPainter = (SelectionPainter) config.get ( SelectionPainter.class );
		ret.styleHandler = (StyleHandler) config.get ( StyleHandler.class );

		return (ret);
	}

	RealizerConfigs ( final RegistryAccess access )
	{
		this ();
	}
}
