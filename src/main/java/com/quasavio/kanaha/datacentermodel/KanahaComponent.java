package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A KanahaComponent type. This class constains an enumeration of all valid Kanaha components and their
 * various properties.
 */
public final class KanahaComponent implements Serializable {

    /**
     * Both maps must be declared before the constants below. Static fields initialise in text
     * order, and each constant's constructor puts itself into these maps.
     */
    private static transient Map mapById = new HashMap();
    private static transient Map mapByName = new HashMap();

    /**
     * Ids and names are the lookup keys. A new constant needs an unused id and name, or it
     * replaces the earlier entry in the map.
     */
    public final static transient KanahaComponent KANAHA =
        new KanahaComponent(0, "KANAHA", "Entire system");
    public final static transient KanahaComponent WORKLOADMODEL =
        new KanahaComponent(1, "WORKLOADMODEL","Application workload model");
    public final static transient KanahaComponent SIMULATOR =
        new KanahaComponent(2, "SIMULATOR","Simulator");
    public final static transient KanahaComponent RESOURCE_BROKER =
        new KanahaComponent(3, "RESOURCE_BROKER","Resource broker");
    public final static transient KanahaComponent APPLICATION_CONTROLLER= 
        new KanahaComponent(4, "APPLICATION_CONTROLLER","Application controller");
    public final static transient KanahaComponent DEPLOYMENT_ENGINE = 
        new KanahaComponent(5, "DEPLOYMENT_ENGINE","Deployment engine");
    public final static transient KanahaComponent DATA_ACQUISITION_ENGINE=
        new KanahaComponent(6, "DATA_ACQUISITION_ENGINE", "Data acquisition engine");

    private int id;
    private String name;
    private String description;

    /**
     * Builds an instance with id 0 and null name and description that is registered in neither
     * map. By equals it matches KANAHA, which also has id 0.
     */
    public KanahaComponent() {
        super();
    }
    
    /**
     * Returns the Kanaha component identifier.
     *
     * @return The Kanaha Component identifier.
     */
    public int getId() {
        return id;
    }
    
    /**
     * Returns a user-friendly textual name for this Kanaha component.
     *
     * @return The Kanaha Component name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns the Kanaha component description.
     *
     * @return The Kanaha Component description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the number of definded Kanaha components.
     *
     * @return The number of definded Kanaha components.
     */
    public static int size() {
        // Counts only the registered constants, currently 7; instances from the public constructor
        // are not counted.
        return mapById.size();
    }

    /**
     * Returns an KanahaComponent object of the specified identifier.
     * Returns null if no Kanaha component exists with the specified identifier.
     *
     * @param   id  The unique identifier of a Kanaha component.
     * @return  An Kanaha component object of the given id.
     *
     */
    public static KanahaComponent getKanahaComponent(int id) {
        // Boxes the int and delegates, so an unknown id gives null.
        return getKanahaComponent(new Integer(id));
    }


    /**
     * Returns an KanahaComponent object of the specified identifier.
     *
     * @param   id  The unique identifier of a Kanaha component.
     * @return  An Kanaha component object of the given id.
     *
     */
    public static KanahaComponent getKanahaComponent(Integer id) {
        return (KanahaComponent) mapById.get(id);
    }

    /**
     * Returns an Kanaha component object of the specified name.
     * Returns null if no Kanaha component exists with the specified name.
     *
     * @param   name  The name of the Kanaha component.
     * @return  A Kanaha component object of the given name.
     *
     */
    public static KanahaComponent getKanahaComponent(String name) {
        // Names match exactly, case included, so "SIMULATOR" is found but "Simulator" gives null.
        return (KanahaComponent) mapByName.get(name);
    }

    public boolean equals(Object object) {
        return (object instanceof KanahaComponent)
               && (((KanahaComponent) object).id == this.id);
    }

    public int hashCode() {
        return id;
    }

    /**
     * Return all Kanaha components.
     *
     * @return a Collection containing all of the Kanaha component
     *         objects
     */
    public static Collection getAll ()
    {
        // Returns the live values view of the map, in no fixed order. Removing from it also
        // removes the component from id lookup.
        return mapById.values ();
    }

    /**
     * KanahaComponent constructor comment.
     */
    private KanahaComponent(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
        /* populate the static maps */
        mapById.put(new Integer(id), this);
        mapByName.put(name, this);
    }
}
