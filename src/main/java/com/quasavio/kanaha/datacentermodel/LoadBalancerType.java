package com.quasavio.kanaha.datacentermodel;

/**
 * Java class for LoadBalancerType Table in DCM Database.
 */
public class LoadBalancerType {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Id 0 means an unknown type. A LoadBalancer built with its no-arg constructor carries this
     * id.
     */
    public static final int UNKNOWN = 0;
    
    private int id;
    private String name;
    private String description;
    /**
     * Class name of the DAE driver for this type, stored as text; nothing here loads or checks it.
     */
    private String daeDriverClassname;
    
    
    /**
     * Leaves id 0, equal to UNKNOWN, and all strings null until they are set.
     */
    public LoadBalancerType() {
    }
    
    /**
     * LoadBalancerType constructor comment.
     * @param id
     * @param name
     * @param description
     * @param daeDriverClassname
     */
    public LoadBalancerType(int id, 
			String name,
                        String description,
                        String daeDriverClassname){
        this.id = id;
        this.name = name;
        this.description = description;
        this.daeDriverClassname = daeDriverClassname;
    }
    
    /**
     * Set id for this LoadBalancerType
     *
     * @param id  The  Load Balancer Type id
     */
    public void setId(int id) {
	    // Accepts any int, including UNKNOWN, without a check.
	    this.id = id;
    }
    
    /**
     * Get id for this LoadBalancerType
     *
     * @return The load balancer type id 
     */
    public int getId() {
	    return id;
    }
    
    /**
     * Set name for this LoadBalancerType
     *
     * @param newName  the name 
     */
    public void setName(String newName) {
	    name = newName;
    }
    
    /**
     * Get name for this LoadBalancerType
     *
     * @return name  The name of the load balancer
     */
    public String getName() {
	    return name;
    }

    /**
     * Set description for this LoadBalancerType
     *
     * @param newDescription  The description 
     */
    public void setDescription(String newDescription) {
	    description = newDescription;
    }
    
    /**
     * Get description for this LoadBalancerType
     *
     * @return description  The description of the load balancer
     */
    public String getDescription() {
	    return description;
    }

    /**
     * Set DAE driver classname for this LoadBalancerType
     *
     * @param newDaeDriverClassname  The dae driver classname 
     */
    public void setDaeDriverClassname(String newDaeDriverClassname) {
	    daeDriverClassname = newDaeDriverClassname;
    }
    
    /**
     * Get DAE driver classname for this LoadBalancerType
     *
     * @return daeDriverClassname   The DAE driver
     */
    public String getDaeDriverClassname() {
	    return daeDriverClassname;
    }

}
