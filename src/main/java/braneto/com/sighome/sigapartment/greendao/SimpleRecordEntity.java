/*
 * Plain mutable data holder with a nullable Long id and two String fields, set through setters or
 * the three-argument constructor.
 */
package braneto.com.sighome.sigapartment.greendao;

public class SimpleRecordEntity {

    private Long id;

    private String name;

    private String description;

    /**
     * Leaves id, name and description null until they are set.
     */
    public SimpleRecordEntity() {
    }

    /**
     * Stores the arguments as given, without validation.
     */
    public SimpleRecordEntity(Long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
