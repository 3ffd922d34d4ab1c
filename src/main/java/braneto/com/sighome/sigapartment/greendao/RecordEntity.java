/*
 * Plain mutable data holder with a Long id and ten String fields. It is filled either field by
 * field through setters or all at once through the eleven-argument constructor. Getters return the
 * stored references as they are, and no field is checked, so any of them may be null.
 */
package braneto.com.sighome.sigapartment.greendao;

public class RecordEntity {

    /**
     * Boxed Long, so it stays null until assigned; getId then returns null rather than zero.
     */
    private Long id;

    private String title;

    private String content;

    private String author;

    private String status;

    /**
     * Times are kept as plain Strings; nothing here parses them or checks their format.
     */
    private String createTime;

    private String updateTime;

    private String remark;

    private String code;

    private String extra;

    private String flag;

    /**
     * Leaves every field null.
     */
    public RecordEntity() {
    }

    /**
     * Arguments are positional and ten share type String, so swapping two, such as createTime and
     * updateTime, compiles without any warning.
     */
    public RecordEntity(Long id, String title, String content, String author, String status,
                        String createTime, String updateTime, String remark, String code, String extra, String flag) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.author = author;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.code = code;
        this.extra = extra;
        this.flag = flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Setters assign directly with no checks, so null and empty values are both accepted.
     */
    public void setTitle(String title){
        this.title=title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setContent(String content){
        this.content=content;
    }
    public String getContent(){
        return this.content;
    }
    public void setAuthor(String author){
        this.author=author;
    }
    public String getAuthor(){
        return this.author;
    }
    public void setStatus(String status){
        this.status=status;
    }
    public String getStatus(){
        return this.status;
    }
    public void setCreateTime(String createTime){
        this.createTime=createTime;
    }
    public String getCreateTime(){
        return this.createTime;
    }
    public void setUpdateTime(String updateTime){
        this.updateTime=updateTime;
    }
    public String getUpdateTime(){
        return this.updateTime;
    }
    public void setRemark(String remark){
        this.remark=remark;
    }
    public String getRemark(){
        return this.remark;
    }
    public void setCode(String code){
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }
    public void setExtra(String extra){
        this.extra=extra;
    }
    public String getExtra(){
        return this.extra;
    }
    public void setFlag(String flag){
        this.flag=flag;
    }
    public String getFlag(){
        return this.flag;
    }
}
